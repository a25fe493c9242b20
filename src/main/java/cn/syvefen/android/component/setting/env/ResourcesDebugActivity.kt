/*
 * Looks up a dynamic resource entry by three typed ids and prints it. Each tap of button2 reads
 * the three fields and passes them as group, subtype and source ids to
 * RingResourcesManager.dynamic(). The result's toString is shown in textView.
 */
package cn.syvefen.android.component.setting.env

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.component.setting.R

class ResourcesDebugActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_resources_dynamic_debug)

        findViewById<Button>(R.id.button2).setOnClickListener {
            // The fields are read at tap time, so edits take effect on the next tap, and an empty
            // field is passed as an empty string.
            val dynamicHighlightBean = RingResourcesManager.dynamic().setGroupId(findViewById<EditText>(R.id.editTextTextPersonName).text.toString())
                .setSubTypeId(findViewById<EditText>(R.id.editTextTextPersonName2).text.toString())
                .setSourceId(findViewById<EditText>(R.id.editTextTextPersonName3).text.toString())
                .get()
            findViewById<TextView>(R.id.textView).text = dynamicHighlightBean.toString()
        }
    }
}
