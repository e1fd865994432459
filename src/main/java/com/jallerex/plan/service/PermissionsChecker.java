/*
 * Tells whether the app still lacks any of a given set of runtime permissions.
 */
package com.jallerex.plan.service;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionsChecker{
	private final Context context;

	public PermissionsChecker(Context context){
		// Keeping the application context avoids holding on to an Activity passed in.
		this.context = context.getApplicationContext();
	}

	/**
	 * Stops at the first denied permission; an empty argument list yields false.
	 */
	public boolean lacksAnyPermission(String... permissions){
		for(String permission : permissions){
			if(lacksPermission(permission)){
				return true;
			}
		}
		return false;
	}

	private boolean lacksPermission(String permission){
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
	}
}
