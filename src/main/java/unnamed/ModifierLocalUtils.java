/*
 * Resolves a ModifierLocal key for a node by walking up through the node's modifier chain and then
 * through each ancestor layout node, and returns the first value found. Only nodes whose kind bits
 * include 32 are inspected. A delegating node is expanded into its matching children, using a
 * lazily created queue when several match. If no provider holds the key, the key's default is
 * produced. Two small wrappers run work with the Main context and invoke a composable lambda.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import app.util.Composer;
import app.util.m2_2;

import g3.c_2;
import g3.n_2;

import k3.f_2;
import k3.i_2;

import l3.e0_2;
import l3.k_2;
import l3.l_2;
import l3.v0_2;

public final class ModifierLocalUtils {


    public static Object findModifierLocal(f_2 target, i_2 key) {
        // Only an attached node may be searched; an unattached one falls through to the
        // IllegalArgumentException at the end.
        if (target.q0().m) {
            if (!target.q0().m) {
                throw new IllegalStateException("visitAncestors called on an unattached node".toString());
            }
            // The search starts one step past the node along e links, so a node never reads a
            // value it provides itself.
            Modifier.c_2 searchNode = target.q0().e;
            e0_2 parent = k_2.e(target);
            while (parent != null) {
                // A layout node whose w.e.d_4 lacks bit 32 is skipped without walking its nodes.
                if ((parent.w.e.d_4 & 32) != 0) {
                    while (searchNode != null) {
                        // Nodes without bit 32 in c are passed over; a matching node is fully
                        // expanded, delegates included, before the search moves on.
                        if ((searchNode.c & 32) != 0) {
                            Modifier.c_2 current = searchNode;
                            h2.f_2 queue = null;
                            while (current != null) {
                                if (current instanceof f_2) {
                                    f_2 local = (f_2) current;
                                    // A provider answers only if J reports the key. The first
                                    // match is returned, so a nearer provider shadows a farther
                                    // one.
                                    if (local.h0().J(key)) {
                                        return local.h0().M(key);
                                    }
                                } else if ((current.c & 32) != 0) {
                                    // The children of a delegating node are linked through f. The
                                    // first child with bit 32 is held in current; once a second
                                    // appears, current and each later match are pushed onto a
                                    // queue created with room for 16.
                                    if (current instanceof l_2) {
                                        l_2 delegated = (l_2) current;
                                        Modifier.c_2 child = delegated.o;
                                        int branch = 0;
                                        while (child != null) {
                                            if ((child.c & 32) != 0) {
                                                branch++;
                                                if (branch == 1) {
                                                    current = child;
                                                } else {
                                                    if (queue == null) {
                                                        queue = new h2.f_2(new Modifier.c_2[16]);
                                                    }
                                                    if (current != null) {
                                                        queue.c(current);
                                                        current = null;
                                                    }
                                                    queue.c(child);
                                                }
                                            }
                                            child = child.f;
                                        }
                                        // A single matching child is visited directly instead of being queued
                                        if (branch == 1) {
                                            continue;
                                        }
                                    }
                                }
                                // The next node to check comes from k_2.b(queue), and expansion of
                                // this node stops once that yields null.
                                current = k_2.b(queue);
                            }
                        }
                        searchNode = searchNode.e;
                    }
                }
                // After a layout node's chain is done, the climb moves to the parent from y() and
                // restarts at that parent's nodes.d. A null parent or a null w ends the climb.
                parent = parent.y();
                v0_2 nodes;
                searchNode = (parent == null || (nodes = parent.w) == null) ? null : nodes.d;
            }
            // No ancestor provided the key, so the key's a function is invoked to produce the
            // fallback value, once on each miss.
            return key.a.invoke();
        }
        throw new IllegalArgumentException("ModifierLocal accessed from an unattached node".toString());
    }

    public static Object withMainContext(c_2 context, wq.d_2 continuation) {
        return context.K(n_2.Main, continuation);
    }


    /**
     * The slot is boxed as an Integer for the lambda. After the lambda returns, composer.e is
     * called with changed and then with compSlot, in that order.
     */
    public static void invokeComposable(int slot, n2.a_2 lambda, m2_2 content, Composer composer, int changed, int compSlot) {
        lambda.invoke(content, composer, Integer.valueOf(slot));
        composer.e(changed);
        composer.e(compSlot);
    }
}
