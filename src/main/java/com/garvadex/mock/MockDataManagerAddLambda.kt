/*
 * Callable (String) -> Unit that appends every string it receives to buf.
 */
package com.garvadex.mock

internal class MockDataManagerAddLambda(val buf: StringBuilder): (String)-> Unit {

    override fun invoke(p1: String) {
        buf.append(p1)
    }
}
