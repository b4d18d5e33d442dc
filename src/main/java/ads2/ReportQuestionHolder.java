/*
 * Holds one public reference to a question-report screen.
 */
package ads2;

public final class ReportQuestionHolder {

    public ReportQuestionActivity holder;

    public ReportQuestionHolder(ReportQuestionActivity holder) {
        this.holder = holder;
    }

}
