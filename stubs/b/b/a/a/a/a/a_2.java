// Stand-in for a shortened Paho internal class (its client's communication core): only its name is
// taken, by b.b.a.a.a.b.a_2, so it holds no members.
package b.b.a.a.a.a;

public final class a_2 {
}
