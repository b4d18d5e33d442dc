/*
 * Decides whether a lifeline may be used on a question and keeps counts of held lifelines.
 * checkLifelineUse applies its rules in order. An answered question, or a type already among the
 * question's moves, gives ERROR. Otherwise a held lifeline gives FREE_LIFELINE, and only after
 * that are coins compared with the price. The inventory lists are indexed by lifeline type, with
 * index 0 a count that hasLifeline and consumeLifeline let stand in for any type.
 */
package ads2;

import android.content.Context;

import java.util.ArrayList;

public final class LifelineRules
{
    public Player coinPricing;
    public Match lifelineInventory;

    public static enum UseResult
    {
        ERROR,
        FREE_LIFELINE,
        SUFFICIENT_COINS,
        INSUFFICIENT_COINS;
    }

    public LifelineRules(Player coinPricing, Match lifelineInventory)
    {
        this.coinPricing = coinPricing;
        this.lifelineInventory = lifelineInventory;
    }

    public final LifelineRules.UseResult checkLifelineUse(PowerUp powerup, Question question, Context context, Settings2 settings2)
    {
        if (question.playerAnswer.isAnswered())
            return LifelineRules.UseResult.ERROR;
        for (MoveAction moveAction : question.moves)
        {
            if (powerup.powerUpType == moveAction.type)
                return LifelineRules.UseResult.ERROR;
        }
        if (hasLifeline(powerup.powerUpType))
            return LifelineRules.UseResult.FREE_LIFELINE;
        long cost = powerup.cost;
        // Zero coins left after paying still counts as enough: 15 coins at cost 15 gives 0,
        // SUFFICIENT_COINS; 10 coins at cost 15 gives -5, INSUFFICIENT_COINS.
        if (coinPricing.getCoins(context, settings2) - cost < 0L)
            return LifelineRules.UseResult.INSUFFICIENT_COINS;
        else
            return LifelineRules.UseResult.SUFFICIENT_COINS;
    }

    /**
     * Index 0 is a wildcard count that covers any type. A type at or beyond size() is treated as
     * not held.
     */
    public final boolean hasLifeline(int powerUpType)
    {
        ArrayList <Integer> inventory = lifelineInventory.removedIds;
        if (inventory == null || powerUpType >= inventory.size())
            return false;
        if (inventory.get(0).intValue() > 0)
            return true;
        return inventory.get(powerUpType).intValue() > 0;
    }

    /**
     * guarded selects guardedIds instead of removedIds. Once the flag is true it stays true, so
     * the result is true if index 0 or any type in MoveAction.VALID_TYPES has a positive count.
     */
    public final boolean hasLifelineCoverage(boolean guarded)
    {
        ArrayList <Integer> inventory;
        if (!guarded)
            inventory = lifelineInventory.removedIds;
        else
            inventory = lifelineInventory.guardedIds;
        if (inventory == null)
            return false;
        boolean hasLifeline = inventory.get(0).intValue() > 0;
        for (int type : MoveAction.VALID_TYPES)
        {
            if (hasLifeline || inventory.get(type).intValue() > 0)
                hasLifeline = true;
            else
                hasLifeline = false;
        }

        return hasLifeline;
    }

    public final boolean hasAllLifelines()
    {
        ArrayList<Integer> inventory = lifelineInventory.removedIds;
        if (inventory == null)
            return false;
        // A wildcard count at least the number of valid types covers them all, e.g. 3 types and a
        // count of 3.
        if (inventory.get(0) >= MoveAction.VALID_TYPES.length)
            return true;
        int types[] = MoveAction.VALID_TYPES;
        int count = types.length;
        for (int j = 0; j < count; j++)
        {
            int type = types[j];
            // A type beyond the end of the list counts as not held.
            if (type >= inventory.size())
                return false;
            if (inventory.get(type) <= 0)
                return false;
        }

        return true;
    }

    /**
     * Takes one from the type's own count if positive, otherwise from index 0: with counts [2, 0,
     * 1], consuming type 1 leaves [1, 0, 1].
     */
    public final void consumeLifeline(PowerUp powerup)
    {
        ArrayList<Integer> inventory = lifelineInventory.removedIds;
        int type = powerup.powerUpType;
        if (inventory.get(type) <= 0)
            type = 0;
        inventory.set(type, inventory.get(type) - 1);
    }
}
