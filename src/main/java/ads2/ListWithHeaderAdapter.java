/*
 * An ArrayAdapter base class that can show headerView as row 0 and shift all other rows down by
 * one. Each overridden method checks headerView and handles row 0 itself. It passes the data
 * position (list position minus one) to the abstract methods that subclasses implement for ids,
 * view types, counts, creating and binding cells. getView then hands each cell to CellBackgrounds
 * with the data position and count.
 */
package ads2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;

public abstract class ListWithHeaderAdapter<T> extends ArrayAdapter<T>
{
    private LayoutInflater inflater;
    private int cellHeight;
    /**
     * Public and read on every call, so setting or clearing it changes counts and positions; a
     * header that is not a HeaderView is shown as is, without a theme refresh.
     */
    public View headerView;

    public ListWithHeaderAdapter(BaseActivity context, ArrayList<T> cells)
    {
        super(context, 0, cells);
        inflater = (LayoutInflater)context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);

        cellHeight = (int) (context.getResources().getDimension(R.dimen.qk_list_cell_height));
    }

    @Override
    public boolean hasStableIds()
    {
        // Holds only if getDataItemId gives the same id for the same item across data changes.
        return true;
    }
    
    @Override
    public long getItemId(int position)
    {
        boolean hasHeaderView = headerView != null;

        if (hasHeaderView)
        {
            if (position == 0)
            {
                // Fixed id for the header row; subclass ids should differ from it so stable ids
                // stay distinct.
                return 0x7FFFFFFFFFFFFFFEl;
            }
            else position--;
        }
        
        return getDataItemId(position);
    }
    
    abstract public long getDataItemId(int position);

    @Override
    public int getViewTypeCount()
    {
        boolean hasHeaderView = headerView != null;

        // The header's view type is the number of cell types: cell types 0 and 1 give the header
        // type 2 and a total of 3, so getCellViewType must return values below
        // getCellViewTypeCount.
        if (hasHeaderView)
            return getCellViewTypeCount() + 1;
        else
            return getCellViewTypeCount();
    }
    
    public abstract int getCellViewTypeCount();

    @Override
    public int getCount()
    {
        int dataLength = getDataCount();
        // With no data the header is hidden too, since the count is 0.
        if (dataLength == 0)
            return 0;
        
        boolean hasHeaderView = headerView != null;
        return hasHeaderView ? dataLength + 1 : dataLength;
    }
    
    abstract public int getDataCount();
    
    @Override
    public int getItemViewType(int position)
    {
        boolean hasHeaderView = headerView != null;

        if (hasHeaderView)
        {
            if (position == 0)
            {
                return getCellViewTypeCount();
            }
            else position--;
        }
        
        return getCellViewType(position);
    }

    public abstract int getCellViewType(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        boolean hasHeaderView = headerView != null;

        if (hasHeaderView)
        {
            if (position == 0)
            {
                if (headerView instanceof HeaderView) {
                    HeaderView headerView2 = (HeaderView)headerView;
                    int currentTheme = Settings2.getThemeId((Activity) headerView2.getContext());
                    // setBg runs only when the theme id read through Settings2 differs from the
                    // one stored on the header, so repeated scrolling doesn't rebuild its
                    // background.
                    if (headerView2.lastTheme != currentTheme)
                    {
                        headerView2.setBg();
                    }
                    headerView2.lastTheme = currentTheme;
                }
                return headerView;
            }
            position--;
        }
        
        final View cell;
        if(convertView == null)
        {
            cell = createCellView(position, inflater, parent);
            
            AbsListView.LayoutParams lp;
            lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            // New cells take the full width and the fixed height read in the constructor; recycled
            // cells keep the params they got here.
            lp.height = cellHeight;
            cell.setLayoutParams(lp);
        }
        else
        {
            cell = convertView;
        }

        // Binding comes before the background, so a subclass may set the play button or inactive
        // tags that CellBackgrounds reads.
        bindCellView(position, cell);
        
        // hasHeader is true only for a HeaderView header, which changes the shape chosen for the
        // first data row.
        CellBackgrounds.applyCellBackground(cell, position, getDataCount(), hasHeaderView && headerView instanceof HeaderView);
        
        return cell;
    }

    abstract public View createCellView(int position, LayoutInflater inflater, ViewGroup parent);
    abstract public void bindCellView(int position, View view);
}
