/*
 * Plain data holder that Gson turns into the slot object of a request; each field is written under
 * the key given by its @SerializedName, and the setters only assign.
 */
package cn.net.dalralor.mobius;

import com.google.gson.annotations.SerializedName;

/**
 * Ad slot request body with the Gson keys shown. Int fields stay 0 unless a setter is called;
 * AdSlotFactory sets all of them.
 */
public class AdSlot {

    /**
     * The only reference field and the only one with a getter; it stays null until set, and Gson
     * then leaves the key out, as it omits nulls by default.
     */
    @SerializedName("slotId")
    public String slotId;
    @SerializedName("acceptedInteractionType")
    public int acceptedInteractionType;
    /**
     * A single int rather than a list, so it is sent as one number.
     */
    @SerializedName("acceptedCreativeTypes")
    public int acceptedCreativeTypes;
    @SerializedName("adType")
    public int adType;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    /**
     * Sent as 0 when setPosition is never called, the same as an explicit 0, so the receiver
     * cannot tell the two apart.
     */
    @SerializedName("position")
    public int position;

    public String getSlotId() {
        return slotId;
    }

    public void setAcceptedInteractionType(int acceptedInteractionType) {
        this.acceptedInteractionType = acceptedInteractionType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setAcceptedCreativeTypes(int acceptedCreativeTypes) {
        this.acceptedCreativeTypes = acceptedCreativeTypes;
    }
}
