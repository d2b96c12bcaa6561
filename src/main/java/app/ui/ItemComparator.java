/*
 * Orders string keys for either list page: variant 0 compares codes by numeric part then letter, and
 * any other variant orders names by their position in highwayNames.
 */
package app.ui;

import com.ant.cctv2022.Pages.FragmentList;

import java.util.ArrayList;
import java.util.Comparator;

public final class ItemComparator implements Comparator {
	public final int variant;
	// The digits, route letters and names of the list page that orders its keys.
	public final ArrayList digits, routeLetters, highwayNames;

	public ItemComparator(FragmentList fragment, int variant) {
		this(fragment.digits, fragment.routeLetters, fragment.highwayNames, variant);
	}

	public ItemComparator(CityListFragment fragment, int variant) {
		this(fragment.digits, fragment.routeLetters, fragment.highwayNames, variant);
	}

	private ItemComparator(ArrayList digits, ArrayList routeLetters, ArrayList highwayNames, int variant) {
		this.variant = variant;
		this.digits = digits;
		this.routeLetters = routeLetters;
		this.highwayNames = highwayNames;
	}

	@Override
	public int compare(Object first, Object second) {
		switch (variant) {
			case 0: {
				String s1 = (String) first, s2 = (String) second;
				// A code with only digits after its first character keeps them all and no letter.
				String number1 = s1.substring(1), number2 = s2.substring(1), letter1 = "", letter2 = "";

				// 比對：數字 -> 字母
				if (s1.charAt(0) == s2.charAt(0)) {
					for (int x = 1; x < s1.length(); x++) {
						if (digits.contains(String.valueOf(s1.charAt(x)))) {
							continue;
						}
						number1 = s1.substring(1, x);
						letter1 = s1.substring(x, x + 1);
						break;
					}
					for (int x = 1; x < s2.length(); x++) {
						if (digits.contains(String.valueOf(s2.charAt(x)))) {
							continue;
						}
						number2 = s2.substring(1, x);
						letter2 = s2.substring(x, x + 1);
						break;
					}
					int compare = number1.equals(number2) ?
							(routeLetters.indexOf(letter1) -
									routeLetters.indexOf(letter2)) :
							(Integer.parseInt(number1) - Integer.parseInt(number2));
					return compare;
				}
				return s1.compareTo(s2);
			}

			default: {
				String s1 = (String) first, s2 = (String) second;
				int index1 = highwayNames.indexOf(s1),
						index2 = highwayNames.indexOf(s2);

				// Names missing from highwayNames take the index size, so they sort after every
				// listed name and tie with each other.
				index1 = (index1 == -1) ? highwayNames.size() : index1;
				index2 = (index2 == -1) ? highwayNames.size() : index2;
				return index1 - index2;
			}
		}
	}
}
