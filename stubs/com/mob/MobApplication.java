/*
 * Stand-in for Mob's com.mob.MobApplication (the SDK's Application base class); no SDK set-up.
 */
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
