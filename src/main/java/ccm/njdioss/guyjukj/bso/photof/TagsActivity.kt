/*
 * An activity whose creation gives PrefStore the context that preferences() needs before any use.
 */
package ccm.njdioss.guyjukj.bso.photof

import android.app.Activity
import android.os.Bundle
import prefs.PrefStore

class TagsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrefStore.init(this)
    }
}
