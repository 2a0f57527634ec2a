// Stand-in for the update helper's parser: turns the server's reply into an UpdateInfo (null: none).
package ezy.boost.update;

public interface IUpdateParser {
    UpdateInfo parse(String source) throws Exception;
}
