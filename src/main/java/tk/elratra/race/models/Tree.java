/*
 * Roadside tree node; Road uses its id to pick the tree image.
 */
package tk.elratra.race.models;

public class Tree extends BaseNode {

	public Tree(Point position, int id) {
		super(position, id);
	}

}
