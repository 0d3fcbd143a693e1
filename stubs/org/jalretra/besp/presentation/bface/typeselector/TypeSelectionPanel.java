/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.presentation.bface.typeselector;

import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.jalretra.besp.model.fmfw.ModelType;

/**
 * A titled panel with one check box per type, all checked at first. A change tells every
 * UpdateTypeSelectionListener.
 */
public class TypeSelectionPanel extends JPanel implements TypeSelection
{
    private List types;
    private List checkBoxes = new ArrayList();
    private List listeners = new ArrayList();

    /**
     * @param owner the main window; the stand-in opens no dialog on it
     * @param types the types to choose among
     * @param title the panel's title
     */
    public TypeSelectionPanel(Frame owner, List types, String title)
    {
        this.types = new ArrayList(types);
        setBorder(BorderFactory.createTitledBorder(title));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        ItemListener changed = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                List current = new ArrayList(listeners);
                for (int i = 0; i < current.size(); i++) {
                    ((UpdateTypeSelectionListener) current.get(i)).viewModelUpdated();
                }
            }
        };
        for (int i = 0; i < this.types.size(); i++) {
            String name = ((ModelType) this.types.get(i)).getName();
            JCheckBox checkBox = new JCheckBox(name.substring(name.lastIndexOf('.') + 1), true);
            checkBox.addItemListener(changed);
            checkBoxes.add(checkBox);
            add(checkBox);
        }
    }

    public List getSelectedTypes()
    {
        List selected = new ArrayList();
        for (int i = 0; i < types.size(); i++) {
            if (((JCheckBox) checkBoxes.get(i)).isSelected()) {
                selected.add(types.get(i));
            }
        }
        return selected;
    }

    public void addUpdateViewModelListener(UpdateTypeSelectionListener listener)
    {
        listeners.add(listener);
    }
}
