// Stand-in for the maker's playable-ads SDK BeldedorPlayableActivity: present so the playable-ads check finds it.
package com.beldedor.playablead.scene.view;

public class BeldedorPlayableActivity {
}
