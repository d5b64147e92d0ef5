package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Replacement for the permission library, which is not served here. request asks the user for
 * the permissions not yet granted, through a fragment without a view that gets the answer, and
 * emits once whether every permission is granted.
 */
public class RxPermissions {
	private static final String TAG = "RxPermissions";
	private final Activity mActivity;

	public RxPermissions(Activity activity) {
		mActivity = activity;
	}

	public Observable<Boolean> request(String... permissions) {
		List<String> missing = new ArrayList<>();
		for (String permission : permissions) {
			if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			return Observable.just(true);
		}
		RequestFragment fragment = new RequestFragment();
		fragment.mPermissions = missing.toArray(new String[0]);
		// The permission request starts here, when request is called. The library instead asks
		// only once the Observable is subscribed. Because mResult is a PublishSubject, only
		// subscribers attached before the answer arrives receive it.
		mActivity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
		return fragment.mResult;
	}

	public static class RequestFragment extends Fragment {
		private final PublishSubject<Boolean> mResult = PublishSubject.create();
		private String[] mPermissions;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestPermissions(mPermissions, 42);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			boolean granted = grantResults.length == mPermissions.length;
			for (int result : grantResults) {
				granted &= result == PackageManager.PERMISSION_GRANTED;
			}
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			mResult.onNext(granted);
			mResult.onCompleted();
		}
	}
}
