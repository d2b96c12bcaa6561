// Stand-in for Play services' base client.
package com.google.android.gms.common.internal;

public class k_2 {
}
