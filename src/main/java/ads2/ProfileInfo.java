/*
 * Profile display data for a player. Only the token is set at construction; the other fields stay
 * null or 0.
 */
package ads2;

public final class ProfileInfo {
    public String avatarUrl;
    public String label;
    public int level;
    public String subtitle;
    public String text;
    public String token;

    public ProfileInfo(String token) {
        this.token = token;
    }
}
