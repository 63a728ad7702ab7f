package com.brabelor.pushnotification.android;

// SplashAct only holds a field of this type.
public class ServerUtilities {
}
