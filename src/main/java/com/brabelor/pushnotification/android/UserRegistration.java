package com.brabelor.pushnotification.android;

import com.brabelor.musiclib.entity.UserRegistrationEntity;

/**
 * Push-notification user registration. SplashAct only declares a field of this type and, in
 * its uncalled initUserRegistration, hands over the form's settings.
 */
public class UserRegistration {
    public static UserRegistrationEntity userEntity;
}
