/*
 * Builds an AdSlot from a slot id, size and ad type, fixing accepted creative types at 3, accepted
 * interaction type at 1 and position at 1.
 */
package cn.net.dalralor.mobius;

public class AdSlotFactory {
    public static AdSlot createAdSlot(String slotId, int width, int height, int adType) {

        AdSlot adSlot = new AdSlot();
        adSlot.setSlotId(slotId);
        adSlot.setAdType(adType);
        adSlot.setAcceptedCreativeTypes(3);
        adSlot.setAcceptedInteractionType(1);
        adSlot.setHeight(height);
        adSlot.setWidth(width);
        adSlot.setPosition(1);

        return adSlot;
    }
}
