package cn.tellarel.album.utils;

public class FileNameGenerator {

	/**
	 * Names a new file by the time stamp to the millisecond and the source's extension, for
	 * example "20240102030405006.jpg"; a second name in the same millisecond gets "_1", "_2" and
	 * so on, so each name is unique.
	 */
	public static class TimeGenerator {
		private static String sLastStamp = "";
		private static int sSequence = 0;

		public static synchronized String generator(String sourcePath) {
			String stamp = TimeUtils.currentTimeFormatToString();
			if (stamp.equals(sLastStamp)) {
				sSequence++;
			} else {
				sLastStamp = stamp;
				sSequence = 0;
			}
			return (sSequence == 0 ? stamp : stamp + "_" + sSequence) + extension(sourcePath);
		}

		private static String extension(String path) {
			String name = path.substring(path.lastIndexOf('/') + 1);
			int query = name.indexOf('?');
			if (query >= 0) {
				name = name.substring(0, query);
			}
			int dot = name.lastIndexOf('.');
			return dot >= 0 ? name.substring(dot) : "";
		}
	}
}
