// Stand-in for a to-string helper (renamed y4): the class name and the chain of values that f ends.
package com.google.android.gms.internal.measurement;

import strings.ValueHolder;

public final class y4 {
    private final String name;
    private final ValueHolder head = new ValueHolder();
    public Object f = head;

    public y4(String name, int flags) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        for (ValueHolder holder = head.next; holder != null; holder = holder.next) {
            text.append(holder == head.next ? "" : ", ").append(holder.value);
        }
        return text.append('}').toString();
    }
}
