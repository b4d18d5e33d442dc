// Stand-in for the speech SDK's parser of a command's reply: keeps the reply as the command's result.
package ads2;

import unnamed.Request;
import unnamed.Response;
import unnamed.ResultParser;

final class CommandParser implements ResultParser<Result> {
    private final CommandResultHolder holder;

    CommandParser(CommandResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public Result getResult() {
        return holder;
    }

    @Override
    public boolean parse(Request request) {
        if (!(request instanceof Response)) {
            return false;
        }
        holder.response = (Response) request;
        return true;
    }
}
