/*
 * Lists the reader's selectable fonts and maps each one to a display name from string resources
 * and to a bundled font resource. Both methods use an exhaustive when over the enum, so adding a
 * constant will not compile until both mappings are extended.
 */
package app.reader.controls

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.ketabonline.R

enum class  FontFamily {
    ADWA_SALAF, NASKH, TRADITIONAL,DUBAI,MEHR,MUHAMMADI,NAFEES,NAFEES_NASKH;

    companion object

    /**
     * Reads the name through the given context, so the result follows that context's locale.
     */
    fun getDisplayName(context: Context): String {
        return when (this) {
            ADWA_SALAF -> context.getString(R.string.typeface_adwa_salaf)
            NASKH -> context.getString(R.string.typeface_naskh)
            TRADITIONAL -> context.getString(R.string.typeface_traditional)
            DUBAI -> context.getString(R.string.typeface_dubai)
            MEHR -> context.getString(R.string.typeface_mehr)
            MUHAMMADI -> context.getString(R.string.typeface_muhammadi)
            NAFEES -> context.getString(R.string.typeface_nafees)
            NAFEES_NASKH -> context.getString(R.string.typeface_naskh)
        }
    }

    /**
     * ResourcesCompat.getFont loads the font synchronously and may return null, so callers must
     * handle a missing Typeface.
     */
    fun loadTypeface(context: Context):Typeface?{
        when(this){
            ADWA_SALAF -> return ResourcesCompat.getFont(context,R.font.adwa_assalaf)
            NASKH -> return ResourcesCompat.getFont(context,R.font.uthman_tn1_ver10)
            TRADITIONAL -> return ResourcesCompat.getFont(context,R.font.traditional)
            DUBAI -> return ResourcesCompat.getFont(context,R.font.dubai_regular)
            MEHR -> return ResourcesCompat.getFont(context,R.font.mehr_nastaliq)
            MUHAMMADI -> return ResourcesCompat.getFont(context,R.font.muhammadi_quranic4)
            NAFEES -> return ResourcesCompat.getFont(context,R.font.nafees)
            NAFEES_NASKH -> return ResourcesCompat.getFont(context,R.font.nafees_naskh)
        }
    }
}
