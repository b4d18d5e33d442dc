// Stand-in for an ad SDK's queued command: runs against its context.
package ads2;

abstract class Command {
    final CommandContext context;

    Command(CommandContext context) {
        this.context = context;
    }

    abstract void execute();
}
