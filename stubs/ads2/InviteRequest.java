// Stand-in for the Amazon ad SDK's pending ad request.
package ads2;

final class InviteRequest {
    GameContext context;
}
