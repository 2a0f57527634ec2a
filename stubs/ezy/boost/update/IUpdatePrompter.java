// Stand-in for the update helper's prompter: asks the user about an update found.
package ezy.boost.update;

public interface IUpdatePrompter {
    void prompt(IUpdateAgent agent);
}
