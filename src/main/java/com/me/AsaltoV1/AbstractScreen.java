/*
 * Gives every screen the shared AsaltoV1 through game, from which a screen reaches the other
 * screens; resizing, pausing and resuming the window change nothing in any screen built on this.
 */
package com.me.AsaltoV1;

import com.badlogic.gdx.Screen;

/**
 * Base of every screen: keeps its AsaltoV1 in game. The screens write show, render, hide and
 * dispose themselves; the rest of Screen does nothing here.
 */
public abstract class AbstractScreen implements Screen {

	protected final AsaltoV1 game;

	public AbstractScreen(AsaltoV1 game) {
		this.game = game;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}
