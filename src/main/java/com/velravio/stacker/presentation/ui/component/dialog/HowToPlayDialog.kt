/*
 * Shows a dismissible help dialog that walks through four numbered steps, each made of a small
 * header, a text block and an image. Every visible string and every image model is read from a CMS
 * key with cmsString() at composition time. The step headers all come from one shared template,
 * whose placeholder is swapped for the step number. The whole list sits in a scrolling column, so
 * long text or tall images never push content off screen.
 */
package com.velravio.stacker.presentation.ui.component.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.velravio.common.ui.compose.dialog.DialogComponent
import com.velravio.seldaria.cmsString
import com.velravio.stacker.presentation.cms.StackerCmsKey

// %1$s points to step number
private const val PLACEHOLDER = "%1\$s"

/**
 * Takes only the dismiss callback. The only state it keeps is the remembered scroll position, so
 * showing and hiding the dialog is fully up to the caller.
 */
@Composable
fun HowToPlayDialog(
    onDialogDismiss: () -> Unit,
) {
    // The numbers and colour are passed by position straight to DialogComponent. The dismiss
    // callback is forwarded unchanged, so whatever closes the dialog runs the caller's lambda.
    DialogComponent(
        0.85f,
        0.15f,
        Color(0xFF261C37),
        onDialogDismiss,
    ) {

        // This is a short local alias. Each property read from it below becomes text or an image
        // model only when cmsString() is called on it.
        val cmsKey = StackerCmsKey

        // The box limits the content to 90% of the available width. Its padding leaves out the
        // bottom edge, so the last image's own bottom padding decides the gap at the end of the
        // list.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .padding(start = 24.dp, top = 16.dp, end = 24.dp),
        ) {
            // Scrollable list: centered header followed by the numbered steps
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
            ) {
                // Only the title and subtitle are centred. The step headers, texts and images
                // below use the outer column's default start alignment.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = cmsKey.howToPlayTitle.cmsString(),
                        modifier = Modifier.padding(bottom = 24.dp),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                    )

                    Text(
                        text = cmsKey.howToPlaySubtitle.cmsString(),
                        modifier = Modifier.padding(bottom = 32.dp),
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }

                // The template is fetched, the literal PLACEHOLDER is replaced with "1", and then
                // the result is uppercased; a template like "Step %1$s" becomes "STEP 1".
                // Replacing before uppercasing matters because replace is case-sensitive. If the
                // template has no placeholder, all four headers show the same text.
                Text(
                    text = cmsKey.howToPlayStep.cmsString().replace(PLACEHOLDER, "1").uppercase(),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = Color.White.copy(alpha = 0.46f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                Text(
                    text = cmsKey.howToPlayStepOneText.cmsString(),
                    modifier = Modifier.padding(bottom = 24.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                // The CMS value is handed to Coil as the image model. ContentScale.Fit scales the
                // image to the full width while keeping it all visible.
                AsyncImage(
                    model = cmsKey.howToPlayStepOneImage.cmsString(),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 32.dp),
                    contentScale = ContentScale.Fit,
                )

                // This is the same header pattern as step one, with the number "2" put in.
                Text(
                    text = cmsKey.howToPlayStep.cmsString().replace(PLACEHOLDER, "2").uppercase(),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = Color.White.copy(alpha = 0.46f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                Text(
                    text = cmsKey.howToPlayStepTwoText.cmsString(),
                    modifier = Modifier.padding(bottom = 24.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                // The image for step two is loaded the same way, with the same 32dp gap before the
                // next header.
                AsyncImage(
                    model = cmsKey.howToPlayStepTwoImage.cmsString(),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 32.dp),
                    contentScale = ContentScale.Fit,
                )

                // This header fills the shared template with "3".
                Text(
                    text = cmsKey.howToPlayStep.cmsString().replace(PLACEHOLDER, "3").uppercase(),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = Color.White.copy(alpha = 0.46f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                Text(
                    text = cmsKey.howToPlayStepThreeText.cmsString(),
                    modifier = Modifier.padding(bottom = 24.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                AsyncImage(
                    model = cmsKey.howToPlayStepThreeImage.cmsString(),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 32.dp),
                    contentScale = ContentScale.Fit,
                )

                // This header fills the shared template with "4" for the final step.
                Text(
                    text = cmsKey.howToPlayStep.cmsString().replace(PLACEHOLDER, "4").uppercase(),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = Color.White.copy(alpha = 0.46f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                Text(
                    text = cmsKey.howToPlayStepFourText.cmsString(),
                    modifier = Modifier.padding(bottom = 24.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                // The last image uses 16dp of bottom padding instead of 32dp, because no further
                // step follows and the outer box adds no bottom padding.
                AsyncImage(
                    model = cmsKey.howToPlayStepFourImage.cmsString(),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}
