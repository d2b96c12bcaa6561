/*
 * Orders string keys for the list page: variant 0 compares codes by numeric part then letter, and
 * any other variant orders names by their position in highwayNames.
 */
package app.ui;

import com.ant.cctv2022.Pages.FragmentList;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
	public final int variant;
	public final FragmentList fragment;

	public ItemComparator(FragmentList fragment, int p) {
		this.variant = p;
		this.fragment = fragment;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		switch (variant) {
			case 0: {
				String s1 = (String) obj1, s2 = (String) obj2;
				String temp1 = "", temp2 = "", tt1 = "", tt2 = "";

				fragment.getClass();
				// 比對：數字 -> 字母
				if (s1.charAt(0) == s2.charAt(0)) {
					for (int x = 1; x < s1.length(); x++) {
						if (fragment.categoryIds.contains(String.valueOf(s1.charAt(x)))) {
							continue;
						}
						temp1 = s1.substring(1, x);
						tt1 = s1.substring(x, x + 1);
						break;
					}
					for (int x = 1; x < s2.length(); x++) {
						if (fragment.categoryIds.contains(String.valueOf(s2.charAt(x)))) {
							continue;
						}
						temp2 = s2.substring(1, x);
						tt2 = s2.substring(x, x + 1);
						break;
					}
					int compare = temp1.equals(temp2) ?
							(fragment.routeLetters.indexOf(tt1) -
									fragment.routeLetters.indexOf(tt2)) :
							(Integer.parseInt(temp1) - Integer.parseInt(temp2));
					return compare;
				}
				return s1.compareTo(s2);
			}

			default: {
				String s1 = (String) obj1, s2 = (String) obj2;
				int o1 = fragment.highwayNames.indexOf(s1),
						o2 = fragment.highwayNames.indexOf(s2);

				// Names missing from highwayNames take the index size, so they sort after every
				// listed name and tie with each other.
				o1 = (o1 == -1) ? fragment.highwayNames.size() : o1;
				o2 = (o2 == -1) ? fragment.highwayNames.size() : o2;
				return o1 - o2;
			}
		}
	}
}
