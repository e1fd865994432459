/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package com.jallerex.plan.v2.bean;

public class HotActBean
{
}
