// Stand-in for Firebase's FirebaseSessionsRegistrar: each factory makes a new component on the container.
package com.google.firebase.sessions

import components.Container

class FirebaseSessionsRegistrar {

    class Component(val name: String, val container: Container?)

    companion object {
        fun a(container: Container?) = Component("sessions", container)
        fun f(container: Container?) = Component("datastore", container)
    }
}
