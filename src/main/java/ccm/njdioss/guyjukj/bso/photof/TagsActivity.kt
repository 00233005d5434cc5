package ccm.njdioss.guyjukj.bso.photof

import android.app.Activity
import android.os.Bundle
import prefs.PrefStore

class TagsActivity : Activity() {

    companion object {
        var adState: Any? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrefStore.init(this)
    }
}
