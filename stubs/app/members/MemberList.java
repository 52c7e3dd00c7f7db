// Stand-in for Play Games' loaded achievement list.
package app.members;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemberList implements Iterable<Member> {
    private final List<Member> members;

    public MemberList(List<Member> members) {
        // Unlike Play Games' data buffers, nothing here needs release().
        this.members = new ArrayList<Member>(members);
    }

    @Override
    public Iterator<Member> iterator() {
        return members.iterator();
    }
}
