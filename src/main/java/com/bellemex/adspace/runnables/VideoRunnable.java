package com.bellemex.adspace.runnables;

import com.bellemex.adspace.AdSpaceController;
import com.bellemex.adspace.handlers.AdVideoMediaHandler;

/**
 * Runnable task for handling the initialization of the video
 */
public class VideoRunnable implements Runnable {
    private String src;
    private String videoName;
    private boolean isClosable;
    private boolean isMaximized;
    private int width;
    private int height;
    private AdSpaceController adSpaceController;

    /**
     * Constructor for initialize the video Runnable parameters
     *
     * @param adSpaceController the current ad space controller
     * @param src               the source of the video
     * @param videoName         the name of the video
     * @param isClosable        if the video is close able
     * @param isMaximized       if the video is maximized
     * @param width             for the initial width of the video
     * @param height            for the initial height of the video
     */
    public VideoRunnable(AdSpaceController adSpaceController, String src, String videoName, boolean isClosable, boolean isMaximized, int width, int height) {
        this.adSpaceController = adSpaceController;
        this.src = src;
        this.videoName = videoName;
        this.isClosable = isClosable;
        this.isMaximized = isMaximized;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // The old handler is reset before the new one is set, so only one media handler is ever
        // active.
        adSpaceController.resetMediaHandler();
        adSpaceController.setMediaHandler(new AdVideoMediaHandler(adSpaceController));
        // The cast holds because the handler was set to an AdVideoMediaHandler on the line above.
        AdVideoMediaHandler mediaHandler = (AdVideoMediaHandler) adSpaceController.getMediaHandler();
        // Width and height are the initial video size.
        mediaHandler.play(src, videoName, isClosable, isMaximized, width, height);
    }

}
