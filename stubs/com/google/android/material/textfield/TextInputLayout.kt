// Stand-in for Material's TextInputLayout: only its nested interface e_2, which nothing calls.
package com.google.android.material.textfield

class TextInputLayout {
    interface e_2
}
