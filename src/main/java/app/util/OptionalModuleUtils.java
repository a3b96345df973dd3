/*
 * Groups unrelated helpers behind one yc.e_2 implementation. containsAny tests whether two sets
 * share an element and loops over the smaller one while probing the other. Two Modifier builders
 * wrap the given l1.v1_2 in a new l1.u1_2 with fixed flags and pass it to
 * androidx.compose.ui.c_2.a. rememberLocalValue builds that l1.v1_2 during composition from a
 * factory cached through the composer. registerAll pairs a fixed list of kc classes with the a
 * field of matching classes in the given registry, and onFailure logs the exception under the tag
 * OptionalModuleUtils.
 */
package app.util;

import android.util.Log;

import androidx.compose.ui.Modifier;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kc.a4_2;
import kc.a5_2;
import kc.a6_2;
import kc.a7_2;
import kc.a8_2;
import kc.a9_2;
import kc.ac_2;
import kc.ad_2;
import kc.ae_2;
import kc.af_2;
import kc.ag_2;
import kc.b4_2;
import kc.b5_2;
import kc.b6_2;
import kc.b7_2;
import kc.b8_2;
import kc.b9_2;
import kc.ba_2;
import kc.bb_2;
import kc.bc_2;
import kc.bd_2;
import kc.be_2;
import kc.bf_2;
import kc.bg_2;
import kc.c4_2;
import kc.c5_2;
import kc.c6_2;
import kc.c7_2;
import kc.c8_2;
import kc.c9_2;
import kc.ca_2;
import kc.cb_2;
import kc.cc_2;
import kc.cd_2;
import kc.ce_2;
import kc.cf_2;
import kc.d4_2;
import kc.d5_2;
import kc.d6_2;
import kc.d7_2;
import kc.d8_2;
import kc.d9_2;
import kc.da_2;
import kc.db_2;
import kc.dc_2;
import kc.dd_2;
import kc.de_2;
import kc.df_2;
import kc.e4_2;
import kc.e5_2;
import kc.e6_2;
import kc.e7_2;
import kc.e8_2;
import kc.e9_2;
import kc.ea_2;
import kc.eb_2;
import kc.ec_2;
import kc.ed_2;
import kc.ee_2;
import kc.f4_2;
import kc.f5_2;
import kc.f6_2;
import kc.f7_2;
import kc.f8_2;
import kc.f9_2;
import kc.fa_2;
import kc.fb_2;
import kc.fc_2;
import kc.fd_2;
import kc.fe_2;
import kc.ff_2;
import kc.g4_2;
import kc.g5_2;
import kc.g6_2;
import kc.g7_2;
import kc.g8_2;
import kc.g9_2;
import kc.ga_2;
import kc.gb_2;
import kc.gc_2;
import kc.gd_2;
import kc.ge_2;
import kc.gf_2;
import kc.h4_2;
import kc.h5_2;
import kc.h6_2;
import kc.h7_2;
import kc.h8_2;
import kc.h9_2;
import kc.ha_2;
import kc.hb_2;
import kc.hd_2;
import kc.he_2;
import kc.hf_2;
import kc.i4_2;
import kc.i5_2;
import kc.i6_2;
import kc.i7_2;
import kc.i8_2;
import kc.i9_2;
import kc.ia_2;
import kc.ib_2;
import kc.id_2;
import kc.ie_2;
import kc.if__2;
import kc.j4_2;
import kc.j5_2;
import kc.j6_2;
import kc.j7_2;
import kc.j8_2;
import kc.j9_2;
import kc.ja_2;
import kc.jb_2;
import kc.jd_2;
import kc.je_2;
import kc.jf_2;
import kc.k4_2;
import kc.k5_2;
import kc.k6_2;
import kc.k7_2;
import kc.k8_2;
import kc.k9_2;
import kc.ka_2;
import kc.kd_2;
import kc.ke_2;
import kc.kf_2;
import kc.l4_2;
import kc.l5_2;
import kc.l6_2;
import kc.l7_2;
import kc.l8_2;
import kc.l9_2;
import kc.la_2;
import kc.lb_2;
import kc.lc_2;
import kc.ld_2;
import kc.le_2;
import kc.lf_2;
import kc.m4_2;
import kc.m5_2;
import kc.m6_2;
import kc.m7_2;
import kc.m8_2;
import kc.m9_2;
import kc.ma_2;
import kc.mb_2;
import kc.mc_2;
import kc.md_2;
import kc.me_2;
import kc.mf_2;
import kc.n3_2;
import kc.n4_2;
import kc.n5_2;
import kc.n6_2;
import kc.n7_2;
import kc.n8_2;
import kc.n9_2;
import kc.na_2;
import kc.nb_2;
import kc.nc_2;
import kc.nd_2;
import kc.ne_2;
import kc.nf_2;
import kc.o3_2;
import kc.o4_2;
import kc.o5_2;
import kc.o6_2;
import kc.o7_2;
import kc.o8_2;
import kc.o9_2;
import kc.oa_2;
import kc.ob_2;
import kc.oc_2;
import kc.od_2;
import kc.oe_2;
import kc.of_2;
import kc.p3_2;
import kc.p4_2;
import kc.p5_2;
import kc.p6_2;
import kc.p7_2;
import kc.p8_2;
import kc.p9_2;
import kc.pa_2;
import kc.pc_2;
import kc.pd_2;
import kc.pe_2;
import kc.pf_2;
import kc.q3_2;
import kc.q4_2;
import kc.q5_2;
import kc.q6_2;
import kc.q7_2;
import kc.q8_2;
import kc.q9_2;
import kc.qa_2;
import kc.qc_2;
import kc.qd_2;
import kc.qe_2;
import kc.qf_2;
import kc.r3_2;
import kc.r4_2;
import kc.r5_2;
import kc.r6_2;
import kc.r7_2;
import kc.r8_2;
import kc.r9_2;
import kc.ra_2;
import kc.rb_2;
import kc.rc_2;
import kc.rd_2;
import kc.re_2;
import kc.rf;
import kc.s3_2;
import kc.s4_2;
import kc.s5_2;
import kc.s6_2;
import kc.s7_2;
import kc.s8_2;
import kc.s9_2;
import kc.sa_2;
import kc.sb_2;
import kc.sc_2;
import kc.sd_2;
import kc.se_2;
import kc.sf_2;
import kc.t3_2;
import kc.t4_2;
import kc.t5_2;
import kc.t6_2;
import kc.t7_2;
import kc.t8_2;
import kc.t9_2;
import kc.ta_2;
import kc.tb_2;
import kc.td_2;
import kc.te_2;
import kc.tf_2;
import kc.u4_2;
import kc.u5_2;
import kc.u6_2;
import kc.u7_2;
import kc.u8_2;
import kc.u9_2;
import kc.ua_2;
import kc.ub_2;
import kc.ud_2;
import kc.ue_2;
import kc.v3_2;
import kc.v5_2;
import kc.v6_2;
import kc.v7_2;
import kc.v8_2;
import kc.v9_2;
import kc.va_2;
import kc.vd_2;
import kc.ve_2;
import kc.vf_2;
import kc.w3_2;
import kc.w4_2;
import kc.w6_2;
import kc.w7_2;
import kc.w8_2;
import kc.w9_2;
import kc.wa_2;
import kc.wb_2;
import kc.wc_2;
import kc.we_2;
import kc.wf_2;
import kc.x3_2;
import kc.x4_2;
import kc.x5_2;
import kc.x7_2;
import kc.x8_2;
import kc.x9_2;
import kc.xa_2;
import kc.xb_2;
import kc.xd_2;
import kc.xf_2;
import kc.y3_2;
import kc.y4_2;
import kc.y5_2;
import kc.y6_2;
import kc.y8_2;
import kc.y9_2;
import kc.ya_2;
import kc.yc_2;
import kc.yd_2;
import kc.ye_2;
import kc.yf_2;
import kc.z3_2;
import kc.z4_2;
import kc.z5_2;
import kc.z6_2;
import kc.z7_2;
import kc.z9_2;
import kc.za_2;
import kc.zb_2;
import kc.zc_2;
import kc.zd_2;

public final class OptionalModuleUtils implements yc.e_2 {
    /**
     * The class has no instance fields and no method reads instance state, so these two objects
     * behave the same.
     */
    public static final OptionalModuleUtils ALT_INSTANCE = new OptionalModuleUtils();
    public static final OptionalModuleUtils INSTANCE = new OptionalModuleUtils();

    /**
     * Returns true when other and set share at least one element. The code reads other's elements
     * as the first other.a slots of other.b_5 and ignores slots from index a onward. The loop runs
     * over the side that is smaller or equal, and each step probes the other side. For example, if
     * other holds 2 elements and set holds 50, there are at most 2 set.contains calls. If other
     * holds 5 and set is a plain HashSet of 3, the third branch runs and makes at most 3
     * other.contains calls.
     */
    public static final boolean containsAny(h2.c_2 other, Set set) {
        // Iterates over the smaller side and probes the other one
        if (other.a < set.size()) {
            int count = other.a;
            // An empty other returns false before the array is touched.
            if (count == 0) {
                return false;
            }
            // b_5 can be longer than count, so only indexes below count are read.
            Object[] elements = other.b_5;
            int index = 0;
            while (true) {
                if (index < count) {
                    if (set.contains(elements[index])) {
                        return true;
                    }
                    index++;
                } else {
                    return false;
                }
            }
        } else if (set instanceof h2.c_2) {
            h2.c_2 otherSet = (h2.c_2) set;
            int count = otherSet.a;
            // An empty set returns false at once.
            if (count == 0) {
                return false;
            }
            Object[] elements = otherSet.b_5;
            for (int index = 0; index < count; index++) {
                // Here other is the side that is probed, because it is the larger or equal side.
                if (other.contains(elements[index])) {
                    return true;
                }
            }
            return false;
        } else {
            // Fallback for any other Set: iterate set and probe other for each element.
            Iterable iterable = (Iterable) set;
            // An empty set returns false before an iterator is created.
            if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
                return false;
            }
            Iterator iterator = iterable.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return false;
                }
                // Stops at the first shared element, so later elements are not visited.
                if (other.contains(iterator.next())) {
                    return true;
                }
            }
        }
    }

    /**
     * Attaches a new l1.u1_2 built from lazyListState, null and the flags false, false, true.
     * applyLocalValueWithFlag differs only in that the third argument is true and the last
     * argument comes from the caller.
     */
    public static Modifier applyLocalValue(Modifier modifier, l1.v1_2 lazyListState) {
        return androidx.compose.ui.c_2.a(modifier, androidx.compose.ui.platform.l2_2.a_6,
                new l1.u1_2(lazyListState, null, false, false, true));
    }

    /**
     * Each composer.e call is matched by a later composer.H call in nested order: 476 with 488,
     * and 479 with 486. Keep them paired when moving code.
     */
    public static final l1.v1_2 rememberLocalValue(Composer composer) {
        composer.e(-1464256199);
        o2.q_2 holder = l1.v1_2.i;
        Integer key = 0;
        composer.e(1157296644);
        // The key is the constant 0, so apart from the stored value, J's answer is the only thing
        // that decides whether a new factory is made.
        boolean changed = composer.J(key);
        Object value = composer.f();
        // A new l1.o1_2(0) replaces the stored value when J returns true or when the stored value
        // is the Composer.a_2.a object, and it is handed to composer.D. Otherwise the value from
        // composer.f() is reused unchanged.
        if (changed || value == Composer.a_2.a) {
            value = new l1.o1_2(0);
            composer.D(value);
        }
        composer.H();
        // a1.d0_2.w receives an empty array, the holder l1.v1_2.i, null, the cached factory cast
        // to fr.a_2, the composer and 4; its result is cast to l1.v1_2.
        l1.v1_2 lazyListState = (l1.v1_2) a1.d0_2.w(new Object[0], holder, null, (fr.a_2) value, composer, 4);
        composer.H();
        return lazyListState;
    }

    /**
     * i is a bit mask that can override z. When the bit with value 2 is set, z becomes true
     * whatever was passed. For example, i = 2 with z = false gives true, while i = 0 with z =
     * false keeps false.
     */
    public static Modifier applyLocalValueWithFlag(Modifier modifier, l1.v1_2 lazyListState, boolean z, int i) {
        if ((i & 2) != 0) {
            z = true;
        }
        return androidx.compose.ui.c_2.a(modifier, androidx.compose.ui.platform.l2_2.a_6,
                new l1.u1_2(lazyListState, null, true, false, z));
    }

    /**
     * Makes one registry.a call per pair, 164 in all: each call passes a kc class as the key and
     * the a field of its paired class as the value. To add a type, add another registry.a line in
     * the same form.
     */
    public void registerAll(uf.a_2 registry) {
        registry.a(lc_2.class, f7_2.a);
        registry.a(ff_2.class, z9_2.a);
        registry.a(mc_2.class, g7_2.a);
        registry.a(pc_2.class, i7_2.a);
        registry.a(nc_2.class, h7_2.a);
        registry.a(oc_2.class, j7_2.a);
        registry.a(eb_2.class, c6_2.a);
        registry.a(db_2.class, b6_2.a);
        registry.a(wb_2.class, t6_2.a);
        registry.a(we_2.class, p9_2.a);
        registry.a(cb_2.class, a6_2.a);
        registry.a(bb_2.class, z5_2.a);
        registry.a(md_2.class, f8_2.a);
        registry.a(bg_2.class, m6_2.a);
        registry.a(rb_2.class, p6_2.a);
        registry.a(nb_2.class, l6_2.a);
        registry.a(nd_2.class, g8_2.a);
        registry.a(te_2.class, m9_2.a);
        registry.a(ue_2.class, n9_2.a);
        registry.a(se_2.class, l9_2.a);
        registry.a(wc_2.class, p7_2.a);
        registry.a(ag_2.class, i5_2.a);
        registry.a(yc_2.class, q7_2.a);
        registry.a(vd_2.class, o8_2.a);
        registry.a(zd_2.class, r8_2.a);
        registry.a(yd_2.class, q8_2.a);
        registry.a(xd_2.class, p8_2.a);
        registry.a(ie_2.class, b9_2.a);
        registry.a(je_2.class, c9_2.a);
        registry.a(le_2.class, e9_2.a);
        registry.a(ke_2.class, d9_2.a);
        registry.a(sc_2.class, o7_2.a);
        registry.a(me_2.class, f9_2.a);
        registry.a(ne_2.class, g9_2.a);
        registry.a(oe_2.class, h9_2.a);
        registry.a(pe_2.class, i9_2.a);
        registry.a(re_2.class, j9_2.a);
        registry.a(qe_2.class, k9_2.a);
        registry.a(he_2.class, w8_2.a);
        registry.a(bc_2.class, z6_2.a);
        registry.a(fe_2.class, y8_2.a);
        registry.a(ee_2.class, x8_2.a);
        registry.a(ge_2.class, a9_2.a);
        registry.a(ve_2.class, o9_2.a);
        registry.a(lf_2.class, ga_2.a);
        registry.a(pa_2.class, n5_2.a);
        registry.a(na_2.class, l5_2.a);
        registry.a(ma_2.class, k5_2.a);
        registry.a(oa_2.class, m5_2.a);
        registry.a(ra_2.class, p5_2.a);
        registry.a(qa_2.class, o5_2.a);
        registry.a(sa_2.class, q5_2.a);
        registry.a(ta_2.class, r5_2.a);
        registry.a(ua_2.class, s5_2.a);
        registry.a(va_2.class, t5_2.a);
        registry.a(wa_2.class, u5_2.a);
        registry.a(s3_2.class, e5_2.a);
        registry.a(v3_2.class, g5_2.a);
        registry.a(t3_2.class, f5_2.a);
        registry.a(zb_2.class, w6_2.a);
        registry.a(fb_2.class, d6_2.a);
        registry.a(kc.m2_2.class, x3_2.a);
        registry.a(kc.l2_2.class, y3_2.a);
        registry.a(lb_2.class, j6_2.a);
        registry.a(kc.o2_2.class, z3_2.a);
        registry.a(kc.n2_2.class, a4_2.a);
        registry.a(kc.b3_2.class, l4_2.a);
        registry.a(kc.a3_2.class, m4_2.a);
        registry.a(kc.r2_2.class, b4_2.a);
        registry.a(kc.q2_2.class, c4_2.a);
        registry.a(kc.h3_2.class, r4_2.a);
        registry.a(kc.g3_2.class, s4_2.a);
        registry.a(kc.l3_2.class, w4_2.a);
        registry.a(kc.k3_2.class, x4_2.a);
        registry.a(r3_2.class, c5_2.a);
        registry.a(q3_2.class, d5_2.a);
        registry.a(n3_2.class, y4_2.a);
        registry.a(kc.m3_2.class, z4_2.a);
        registry.a(p3_2.class, a5_2.a);
        registry.a(o3_2.class, b5_2.a);
        registry.a(tf_2.class, s9_2.a);
        registry.a(mf_2.class, e6_2.a);
        registry.a(qf_2.class, n7_2.a);
        registry.a(pf_2.class, m7_2.a);
        registry.a(nf_2.class, n6_2.a);
        registry.a(sf_2.class, r9_2.a);
        registry.a(rf.class, q9_2.a);
        registry.a(vf_2.class, t9_2.a);
        registry.a(of_2.class, u6_2.a);
        registry.a(yf_2.class, ia_2.a);
        registry.a(xf_2.class, ja_2.a);
        registry.a(wf_2.class, ha_2.a);
        registry.a(ye_2.class, u9_2.a);
        registry.a(xb_2.class, v6_2.a);
        registry.a(cc_2.class, a7_2.a);
        registry.a(la_2.class, j5_2.a);
        registry.a(sb_2.class, q6_2.a);
        registry.a(ac_2.class, y6_2.a);
        registry.a(mb_2.class, k6_2.a);
        registry.a(hb_2.class, g6_2.a);
        registry.a(ib_2.class, h6_2.a);
        registry.a(gb_2.class, f6_2.a);
        registry.a(jb_2.class, i6_2.a);
        registry.a(rc_2.class, l7_2.a);
        registry.a(qc_2.class, k7_2.a);
        registry.a(kc.k2_2.class, w3_2.a);
        registry.a(if__2.class, da_2.a);
        registry.a(kf_2.class, fa_2.a);
        registry.a(jf_2.class, ea_2.a);
        registry.a(ka_2.class, h5_2.a);
        registry.a(za_2.class, y5_2.a);
        registry.a(ya_2.class, x5_2.a);
        registry.a(xa_2.class, v5_2.a);
        registry.a(jd_2.class, c8_2.a);
        registry.a(ld_2.class, e8_2.a);
        registry.a(kd_2.class, d8_2.a);
        registry.a(kc.z2_2.class, j4_2.a);
        registry.a(kc.y2_2.class, k4_2.a);
        registry.a(od_2.class, h8_2.a);
        registry.a(rd_2.class, k8_2.a);
        registry.a(pd_2.class, i8_2.a);
        registry.a(qd_2.class, j8_2.a);
        registry.a(kc.d3_2.class, n4_2.a);
        registry.a(kc.c3_2.class, o4_2.a);
        registry.a(df_2.class, y9_2.a);
        registry.a(cf_2.class, x9_2.a);
        registry.a(gf_2.class, ba_2.a);
        registry.a(hf_2.class, ca_2.a);
        registry.a(ae_2.class, s8_2.a);
        registry.a(de_2.class, v8_2.a);
        registry.a(be_2.class, t8_2.a);
        registry.a(ce_2.class, u8_2.a);
        registry.a(ub_2.class, s6_2.a);
        registry.a(kc.j3_2.class, t4_2.a);
        registry.a(kc.i3_2.class, u4_2.a);
        registry.a(tb_2.class, r6_2.a);
        registry.a(ob_2.class, o6_2.a);
        registry.a(sd_2.class, l8_2.a);
        registry.a(ud_2.class, n8_2.a);
        registry.a(td_2.class, m8_2.a);
        registry.a(kc.f3_2.class, p4_2.a);
        registry.a(kc.e3_2.class, q4_2.a);
        registry.a(cd_2.class, u7_2.a);
        registry.a(dd_2.class, v7_2.a);
        registry.a(ed_2.class, w7_2.a);
        registry.a(kc.v2_2.class, f4_2.a);
        registry.a(kc.u2_2.class, g4_2.a);
        registry.a(zc_2.class, r7_2.a);
        registry.a(ad_2.class, s7_2.a);
        registry.a(bd_2.class, t7_2.a);
        registry.a(kc.t2_2.class, d4_2.a);
        registry.a(kc.s2_2.class, e4_2.a);
        registry.a(fd_2.class, x7_2.a);
        registry.a(gd_2.class, z7_2.a);
        registry.a(hd_2.class, a8_2.a);
        registry.a(id_2.class, b8_2.a);
        registry.a(kc.x2_2.class, h4_2.a);
        registry.a(kc.w2_2.class, i4_2.a);
        registry.a(bf_2.class, v9_2.a);
        registry.a(af_2.class, w9_2.a);
        registry.a(dc_2.class, b7_2.a);
        registry.a(fc_2.class, d7_2.a);
        registry.a(ec_2.class, c7_2.a);
        registry.a(gc_2.class, e7_2.a);
    }

    /**
     * Only logs the exception and does not rethrow it.
     */
    @Override
    public void onFailure(Exception e) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e);
    }
}
