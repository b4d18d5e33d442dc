/*
 * Represents one player's side of a Question, with nickname, avatar and first, last and
 * surrendered flags. When linkedRound is set, every counter, listener and timer change made here
 * is applied to it as well, and the two getters fall back to it when this side's own count is
 * zero.
 */
package ads2;

import java.util.ArrayList;

public final class PlayerRound extends Question {
    public boolean isFirst;
    public boolean isLast;
    public Question linkedRound;
    public String nickname;
    public String avatarUrl;
    public boolean isSurrendered;

    /**
     * linkedRound starts null, so no change is forwarded until it is assigned.
     */
    public PlayerRound(String text, ArrayList<AnswerOption> answers, String owner, int correctAnswers, long skipped, String clazz, int wrongAnswers, String nickname, String avatarUrl, boolean isFirst, boolean isLast, boolean surrendered, String alternatives, Float maxSeconds) {
        super(text, answers, owner, correctAnswers, skipped, clazz, wrongAnswers, alternatives, maxSeconds);
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.linkedRound = null;
        this.isFirst = isFirst;
        this.isSurrendered = surrendered;
        this.isLast = isLast;
    }

    /**
     * If correctAnswers is 0, this returns linkedRound, which can be null.
     */
    @Override
    public final Question getFirstOrSelf() {
        return this.correctAnswers == 0 ? this.linkedRound : this;
    }

    @Override
    public final Question getSecondOrSelf() {
        return this.wrongAnswers == 0 ? this.linkedRound : this;
    }

    @Override
    public final int getKind() {
        return 1;
    }

    @Override
    public final void addCorrectAnswers(int count) {
        super.addCorrectAnswers(count);
        if (this.linkedRound != null) {
            this.linkedRound.addCorrectAnswers(count);
        }
    }

    @Override
    public final void addWrongAnswers(int count) {
        super.addWrongAnswers(count);
        if (this.linkedRound != null) {
            this.linkedRound.addWrongAnswers(count);
        }
    }

    @Override
    public final void addListener(Answer listener) {
        super.addListener(listener);
        if (this.linkedRound != null) {
            this.linkedRound.addListener(listener);
        }
    }

    @Override
    public final void removeListener(Answer listener) {
        super.removeListener(listener);
        if (this.linkedRound != null) {
            this.linkedRound.removeListener(listener);
        }
    }

    @Override
    public final void setMaxTime(int time) {
        super.setMaxTime(time);
        if (this.linkedRound != null) {
            this.linkedRound.setMaxTime(time);
        }
    }

    @Override
    public final void setTimeLeft(int time) {
        super.setTimeLeft(time);
        if (this.linkedRound != null) {
            this.linkedRound.setTimeLeft(time);
        }
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    /**
     * The only source of highlighting is the isLast flag.
     */
    public final boolean isHighlighted() {
        return this.isLast;
    }
}
