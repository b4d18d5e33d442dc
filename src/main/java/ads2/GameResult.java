/*
 * Enumerates the outcomes of a game, each paired with an integer code from -2 to 3.
 */
package ads2;

public enum GameResult
{  
    TIMED_OUT(-2),
    GIVE_UP(-1),
    WIN(0),
    DRAW(1),
    LOSS(2),
    UNFINNISHED(3);
    
    private GameResult(int code)
    {
        this.code = code; 
    }
    
    private int code;
}
