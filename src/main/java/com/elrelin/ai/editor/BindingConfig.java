/*
 * Empty class whose only content is the BindingBuildInfo annotation.
 */
package com.elrelin.ai.editor;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingConfig {
}
