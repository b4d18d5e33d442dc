/*
 * Enumerates the states of a game invitation, each holding an integer code from -1 to 4.
 */
package ads2;

public enum InviteState
{
    INVITE(-1),
    WAITING_ACCEPT(0),
    MY_TURN(1),
    OPPONENT_TURN(2),
    DECLINED(3),
    FINNISHED(4);
    
    private InviteState(int code)
    {
        this.code = code; 
    }
    
    private int code;
}
