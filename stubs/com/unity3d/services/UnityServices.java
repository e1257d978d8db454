/*
 * Stand-in for Unity Ads (an ad service, not rebuilt): the error kinds of UnityServices.
 */
package com.unity3d.services;

public class UnityServices {
    public enum UnityServicesError {
        INVALID_ARGUMENT
    }
}
