// Stand-in for DNDGridView's cell holder base (short name k.a.a.b_2): remembers the position the
// cell was made for.
package k.a.a;

public class b_2 {
    public final int position;

    public b_2(int position) {
        this.position = position;
    }
}
