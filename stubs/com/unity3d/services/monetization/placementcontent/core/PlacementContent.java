/*
 * Stand-in for Unity Ads: the content of a placement.
 */
package com.unity3d.services.monetization.placementcontent.core;

public class PlacementContent {
}
