package tormevan.app.ui.screens.tutorial

import sq.c0_2
import xi.b0_2
import xi.o_2
import xi.t_2
import xi.x_2

class TutorialArgsJsonAdapter(moshi: b0_2) : o_2<TutorialArgs>() {
    val options: t_2.a_2 = t_2.a_2.a("controlFlow")

    val stringAdapter: o_2<String> = moshi.c(String::class.java, c0_2.a, "controlFlow")

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(TutorialArgs)") }

    override fun b(reader: t_2): TutorialArgs {
        var controlFlow: String? = null
        reader.b()
        while (reader.C()) {
            when (reader.e0(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.o0()
                    reader.t0()
                }
                // An explicit null for controlFlow fails here instead of being stored.
                0 -> controlFlow = stringAdapter.b(reader) ?: throw zi.b_2.j("controlFlow", "controlFlow", reader)
            }
        }
        reader.k()
        // Fails when no controlFlow entry was read; if the name repeats, the last value wins.
        return TutorialArgs(controlFlow = controlFlow ?: throw zi.b_2.e("controlFlow", "controlFlow", reader))
    }

    override fun f(writer: x_2, value_: TutorialArgs?) {
        // Null values are refused here; writing null needs the nullable wrapper named in the
        // message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.M("controlFlow")
        stringAdapter.f(writer, value_.controlFlow)
        writer.v()
    }
}
