/*
 * Callback told which audio's play control was tapped in a list row.
 */
package ru.syvitix.vkmusic.adapter;

import ru.syvitix.vkmusic.database.Audio;

public interface AdapterAudioControlsListener
{
	public void onAudioControl(final Audio audio);
}
