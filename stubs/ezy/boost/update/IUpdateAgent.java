// Stand-in for the update helper's agent, handed to the prompter: the update found, and the action that downloads and installs it.
package ezy.boost.update;

public interface IUpdateAgent {
    UpdateInfo getInfo();

    void update();
}
