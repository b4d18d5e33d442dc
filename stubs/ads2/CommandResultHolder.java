// Stand-in for the speech SDK's result of a command: the server's reply to it.
package ads2;

import unnamed.Response;

final class CommandResultHolder implements Result {
    Response response;
}
