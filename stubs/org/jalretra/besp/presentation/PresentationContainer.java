/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.presentation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.Timer;

import org.jalretra.besp.model.ModelContainer;
import org.jalretra.besp.presentation.guifw.CreateComponentAction;

/**
 * The host's main window: a desktop pane for the components, a Simulation menu (Start, Stop,
 * Step) and a Show menu that the plug-ins fill. Steps run on the Swing event thread.
 */
public class PresentationContainer
{
    /** Time between two steps while the simulation runs, in milliseconds. */
    private static final int STEP_INTERVAL = 200;

    private ModelContainer modelContainer;
    private JFrame mainFrame = new JFrame();
    private JDesktopPane desktopPane = new JDesktopPane();
    private JMenu showMenu = new JMenu("Show");
    private Timer timer;

    public PresentationContainer(ModelContainer modelContainer)
    {
        this.modelContainer = modelContainer;
        timer = new Timer(STEP_INTERVAL, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step();
            }
        });
        JMenu simulationMenu = new JMenu("Simulation");
        simulationMenu.add(new AbstractAction("Start") {
            public void actionPerformed(ActionEvent e) {
                start();
            }
        });
        simulationMenu.add(new AbstractAction("Stop") {
            public void actionPerformed(ActionEvent e) {
                stop();
            }
        });
        simulationMenu.add(new AbstractAction("Step") {
            public void actionPerformed(ActionEvent e) {
                step();
            }
        });
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(simulationMenu);
        menuBar.add(showMenu);
        mainFrame.setJMenuBar(menuBar);
        mainFrame.setContentPane(desktopPane);
        mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        mainFrame.setSize(1000, 700);
    }

    public ModelContainer getModelContainer()
    {
        return modelContainer;
    }

    public JFrame getMainFrame()
    {
        return mainFrame;
    }

    public JDesktopPane getDesktopPane()
    {
        return desktopPane;
    }

    public void addMenuElementToShowMenu(Action action)
    {
        if (action instanceof CreateComponentAction) {
            ((CreateComponentAction) action).setPresentationContainer(this);
        }
        showMenu.add(action);
    }

    /**
     * Shows the main window, titled with the open world's name.
     */
    public void showMainFrame()
    {
        mainFrame.setTitle(modelContainer.getWorld().getName());
        mainFrame.setVisible(true);
    }

    public void step()
    {
        modelContainer.step();
    }

    public void start()
    {
        if (!timer.isRunning()) {
            modelContainer.fireSimulationStarted();
            timer.start();
        }
    }

    public void stop()
    {
        if (timer.isRunning()) {
            timer.stop();
            modelContainer.fireSimulationStopped();
        }
    }
}
