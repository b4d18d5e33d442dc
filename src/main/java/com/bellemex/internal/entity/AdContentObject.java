/*
 * Groups an ad's audio and video items in two lists that are never null after construction, so
 * hasAudio and hasVideo reduce to size checks.
 */
package com.bellemex.internal.entity;

import java.util.ArrayList;
import java.util.List;

public class AdContentObject {
    private List<AudioObject> audios;
    private List<VideoObject> videos;

    public AdContentObject(List<AudioObject> audios, List<VideoObject> videos) {
        // A null argument becomes a new empty ArrayList; a non-null list is stored as given, so
        // later changes through either reference are shared.
        setAudios(audios != null ? audios : new ArrayList<AudioObject>());
        setVideos(videos != null ? videos : new ArrayList<VideoObject>());
    }

    public List<AudioObject> getAudios() {
        return audios;
    }

    private void setAudios(List<AudioObject> audios) {
        this.audios = audios;
    }

    public List<VideoObject> getVideos() {
        return videos;
    }

    private void setVideos(List<VideoObject> videos) {
        this.videos = videos;
    }

    /**
     * The null check cannot fail after construction, since the private setters are only called
     * from the constructor.
     */
    public void addVideo(VideoObject video) {
        if (videos != null) {
            this.videos.add(video);
        }
    }

    public void addAudio(AudioObject audio) {
        if (audios != null) {
            this.audios.add(audio);
        }
    }

    public boolean hasVideo() {
        return videos != null && videos.size() > 0;
    }

    public boolean hasAudio() {
        return audios != null && audios.size() > 0;
    }
}
