/*
 * Toggles its header's edit mode on click: a mode tag of 0 becomes 1, any other value 0, and
 * setMode applies and reports it.
 */
package ads2;

import android.view.View;

import se.brisatra.quizkampen.es.lite.R;

final class EditToggleListener implements View.OnClickListener
{
    private HeaderView header;


    EditToggleListener(HeaderView header)
    {
        this.header = header;
    }

    @Override
    public final void onClick(View v)
    {
        int newMode = (Integer) header.editButton.getTag(R.id.TAG_MODE)==0?1:0;
        header.setMode(newMode);
    }
}
