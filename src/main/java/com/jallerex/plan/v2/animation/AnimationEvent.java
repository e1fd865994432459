/*
 * Mutable holder for a single integer event type, with no other state or behaviour.
 */
package com.jallerex.plan.v2.animation;

public class AnimationEvent
{
    private int type;
    public AnimationEvent(int type)
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
