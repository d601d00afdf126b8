/*
 * Holds one launchable app's title, package, launch intent, install time and icon bytes. Two
 * entries are equal when their titles and target activity class names match. setActivity builds
 * the intent that equals and hashCode read, so it must run before either is used.
 */
package cn.tellarel.cloudbox;

import android.content.ComponentName;
import android.content.Intent;

import java.text.Collator;
import java.util.Comparator;

class ApplicationInfo {
	CharSequence title;
	CharSequence packageName;
	Intent intent;
	boolean filtered;
	long firstInstallTime;
	byte[] icon;
	public static class DisplayInstallTimeComparator implements
			Comparator<ApplicationInfo> {
		private final Collator sCollator = Collator.getInstance();

		/**
		 * Turns both install times into decimal strings and orders them as text with the
		 * default-locale Collator.
		 */
		public final int compare(ApplicationInfo a, ApplicationInfo b) {

			final String sa = String.valueOf(a.firstInstallTime);

			final String sb = String.valueOf(b.firstInstallTime);

			return sCollator.compare(sa, sb);
		}
	}

	final void setActivity(ComponentName className, int launchFlags) {
		intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(className);
		intent.setFlags(launchFlags);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof ApplicationInfo))
			return false;

		final ApplicationInfo that = (ApplicationInfo) o;

		return title.equals(that.title)
				&& intent.getComponent().getClassName()
						.equals(that.intent.getComponent().getClassName());

	}

	@Override
	public int hashCode() {
		int result;
		result = (title != null ? title.hashCode() : 0);
		final String name = intent.getComponent().getClassName();
		// Uses the usual 31 multiplier over the same two fields equals compares, so equal entries
		// hash alike.
		result = 31 * result + (name != null ? name.hashCode() : 0);
		return result;
	}

}
